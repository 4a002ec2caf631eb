/*
 * Static helpers that move bytes between local files, streams and URLs, read text or bytes back,
 * walk directory trees to delete, copy, count, list or search, and compute SHA-256 digests and
 * properties maps. Most overloads turn a path string into a File and delegate to a stream-based
 * core, so the stream versions decide behaviour. The only shared state is the OPTIMAL_SIZE
 * constant, used as the copy-buffer size by each loop that sizes its own buffer. Whether a stream
 * is closed differs per method; callers must check before reusing streams they pass in.
 */
package ralleza.util;

import ralleza.defs.SimpleFileFilter;
import ralleza.io.DigestOutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 文件工具类，提供单个文件或迭代文件夹的一些常用操作
 *
 */
public class FileTool {
	
	/**
	 * @category 获取网络文件
	 * 将一个URL地址处的文件读入到本地
	 * @param urlPath URL地址字串
	 * @param localPath 本地文件路径
	 * @return boolean 
	 */
	public static boolean fromUrlToLocal(String urlPath,String localPath) throws IOException{
		// A null URL or path returns false before anything is touched; a malformed string throws
		// MalformedURLException from the URL constructor.
		if(urlPath==null || localPath==null) return false;
		URL url = new URL(urlPath);
		return fromUrlToLocal(url,localPath);
	}
	
	/**
	 * @category 获取网络文件
	 * 将一个URL地址处的文件读入到本地
	 * @param url URL地址
	 * @param localPath 本地文件路径
	 * @return boolean 
	 * @throws IOException
	 */
	public static boolean fromUrlToLocal(URL url,String localPath) throws IOException{
		if(url==null || localPath==null) return false;
		File file = new File(localPath).getAbsoluteFile();
		// Missing parent directories are created so the FileOutputStream below can open a file in
		// a fresh location.
		if(!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		// The local file is created or truncated before the connection opens, so a failed download
		// still leaves an empty or partial file.
		FileOutputStream os = new FileOutputStream(file);
		byte[] buf = new byte[FileTool.OPTIMAL_SIZE];
		int len = -1;
		InputStream uis = null;
		try{
			uis = url.openConnection().getInputStream();
			while((len=uis.read(buf))>0){
				os.write(buf,0,len);
			}
		}finally{
			os.close();
			if(uis!=null) uis.close();
		}
		return true;
	}
	
	/**
	 * @category 获取网络文件
	 * 对指定地址进行写操作
	 * @param urlPath URL地址字串
	 * @return OutputStream
	 * @throws IOException
	 */
	public static OutputStream openOutputUrl(String urlPath) throws IOException{
		if(urlPath==null) return null;
		URL url = new URL(urlPath);
		return openOutputUrl(url);
	}
	
	/**
	 * @category 获取网络文件
	 * 对指定地址进行写操作
	 * @param url URL地址
	 * @return OutputStream
	 * @throws IOException
	 */
	private static OutputStream openOutputUrl(URL url) throws IOException{
		if(url==null) return null;
		// The cast assumes an http or https URL; other schemes would fail here with
		// ClassCastException.
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");// 设置以Post方式提交数据
		conn.setAllowUserInteraction(true);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type","application/octet-stream");
		// A chunk length of 0 selects the default chunk size, so the request body is streamed
		// rather than buffered in memory first.
		conn.setChunkedStreamingMode(0);
		conn.connect();
		// The caller owns the returned stream and must close it; no response is read here.
		return conn.getOutputStream();
	}
	
	/**
	 * @category 操作系统磁盘
	 * 判断当前目录是否操作系统的根目录
	 * @param dir 指定目录
	 * @return boolean
	 */
	public static boolean isRoot(File dir) {
		// Plain equals against File.listRoots, so only the exact root form (for example "/" or
		// "C:\") matches, not a relative or unnormalised path to it.
		for(File f: File.listRoots()){
			if(f.equals(dir)) return true;
		}
		return false;
	}
	
	/**
	 * 判断文件是否已经被打开
	 * @param filename 文件路径
	 * @return boolean
	 */
	public static boolean fileIsOpened(String filename){
		return fileIsOpened(new File(filename));
	}

	/**
	 * 判断文件是否已经被打开
	 * @param file 文件对象
	 * @return boolean
	 */
	public static boolean fileIsOpened(File file) {
		// Directories and missing paths report not-opened without any attempt to lock.
		if(!file.isFile()) return false;
		if(!file.exists()) return false;
		boolean flag = false;
		RandomAccessFile raf = null;
		// Try to open the file 
		try{
			// Opening in "rw" mode fails for a read-only file or one held exclusively by another
			// process; the catch treats either as opened.
			raf = new RandomAccessFile(file,"rw");	
			FileChannel fc = raf.getChannel();
			FileLock lock = fc.tryLock();
			// tryLock returns null when another process holds an overlapping lock, which counts as
			// opened.
			if(lock==null){
				// locked by another program
				raf.close();
				return true;
			}
			// The lock was only a probe, so it is released at once and the file left as found.
			lock.release();
			raf.close();
			// succeed, unlock if appropriate
		} catch(IOException e) {
			flag = true;
			try{
				if(raf!=null) raf.close();
			}catch(IOException x){
			}
		}
		return flag;
	}

	/**
	 * 将文件或整个文件夹删除
	 * @param file 指定的文件或文件夹对象
	 * @return 如果所有的操作均成功，返回true；否则，返回false
	 */
	public static boolean delete(File file){
		boolean flag = true;
		// A path that does not exist counts as already deleted.
		if(!file.exists()) return true;
		if(file.isDirectory()){
			File[] files = file.listFiles();
			if(files!=null){
				for(int i=0;i<files.length;i++){
					// Children go first because File.delete only removes empty directories;
					// failures are ANDed in but do not stop the walk, so as much as possible is
					// removed.
					flag &= delete(files[i]);
				}
			}
		}
		flag &= file.delete();
		return flag;
	}

	/**
	 * 获取一个可写的文件
	 * @param file 原始的文件目录
	 * @return 一个按规则修改过文件名的文件（如果原始文件可写，将返回原始的文件）
	 */
	public static File getWritableFile(File file){
		// The original file is returned as is when it does not exist yet or is writable.
		if(!file.exists()) return file;
		if(file.canWrite()) return file;
		String fileName = file.getAbsolutePath();
		int dot = fileName.lastIndexOf(".");
		// 文件名没有扩展名时，扩展名为空
		if(dot<=fileName.lastIndexOf(File.separator)) dot = fileName.length();
		String filePath = fileName.substring(0,dot);
		String fileType = fileName.substring(dot,fileName.length());
		int index = 1;
		fileName = filePath + "_" + index + fileType;
		file  = new File(fileName);
		// Tries "name_1.ext", "name_2.ext" and so on, stopping at the first name that does not
		// exist or at index 100; for "/t/log.txt" with "/t/log_1.txt" taken the result is
		// "/t/log_2.txt".
		while(true){
			if(!file.exists()) break;
			if(index>=100) break;
			index++;
			fileName = filePath + "_" + index + fileType;
			file = new File(fileName);
		}
		// The recursion returns a free candidate directly; if all 100 exist it repeats on
		// "name_100.ext", giving names like "name_100_1.ext".
		return getWritableFile(file);
	}

	/**
	 * 获取一个可写的文件
	 * @param filename 文件的路径
	 * @return 一个按规则修改过文件名的文件（如果原始文件可写，将返回原始的文件）
	 */
	public static File getWritableFile(String filename){
		File file = new File(filename);
		return getWritableFile(file);
	}

	/**
	 * 以utf-8编码将一段字符串写入到指定的文件中
	 * @param content 指定的字符串
	 * @param filename 目标的文件地址
	 * @throws IOException
	 */
	public static boolean writeTo(String content,String filename) throws IOException{
		return writeTo(content,"utf-8",filename);
	}

	public static boolean writeTo(String content,OutputStream os) throws IOException{
		return writeTo(content,"utf-8",os);
	}

	public static boolean writeTo(String content,String encoding,String filename) throws IOException{
		FileOutputStream fos = new FileOutputStream(filename);
		try{
			// The file stream is closed here, while the stream overload only flushes.
			return writeTo(content,encoding,fos);
		}finally{
			fos.close();
		}
	}

	public static boolean writeTo(String content,String encoding,OutputStream os) throws IOException{
		// The writer is flushed but not closed, so the caller's stream stays open for further
		// writes.
		OutputStreamWriter osw = new OutputStreamWriter(os,encoding);
		osw.write(content);
		osw.flush();
		return true;
	}


	/**
	 * 将一段byte缓冲区内容以流的形式输出到目标文件中
	 * @param buf 缓冲区
	 * @param filename 目标文件名称
	 * @throws IOException
	 */
	public static boolean saveTo(byte[] buf,String filename) throws IOException{
		// Null or empty content returns false without creating the file or its directories.
		if(buf==null || buf.length<1) return false;
		File file = new File(filename).getAbsoluteFile();
		if(!file.getParentFile().exists()) file.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(buf);
		fos.flush();
		fos.close();
		return true;
	}

	public static boolean saveTo(ByteBuffer buf,File f) throws IOException {
		if(buf==null) return false;
		FileOutputStream fos = new FileOutputStream(f);
		FileChannel fc = fos.getChannel();
		// Writes the buffer's bytes from its position up to its limit, advancing the position.
		fc.write(buf);
		fc.close();
		fos.flush();
		fos.close();
		return true;
	}

	public static boolean saveTo(InputStream is,OutputStream os) throws IOException{
		if(os==null || is==null) return false;
		byte[] buf = new byte[FileTool.OPTIMAL_SIZE];
		int len = -1;
		// Copies until end of stream (-1); then both flushes and closes the output stream, so the
		// caller cannot keep writing to it.
		while((len=is.read(buf))>-1){
			os.write(buf,0,len);
		}
		os.flush();
		os.close();
		return true;
	}


	/**
	 * 讲源文件复制到目标文件中
	 * @param src 源文件
	 * @param destFile 目标文件
	 * @throws IOException
	 */
	public static boolean copyTo(String src,String destFile) throws IOException{
		File s = new File(src);
		File d = new File(destFile);
		return copyTo(s,d);
	}


	public static boolean mkDir(String path){
		File file = new File(path);
		if(file.exists()) return true;
		return file.mkdirs();
	}

	public static boolean mkFileDirs(String filePath){
		// Backslashes are normalised so Windows-style paths also yield their parent; a path with
		// no separator returns false.
		String tmpStr = filePath.replace("\\","/");
		int index = tmpStr.lastIndexOf("/");
		if(index==-1) return false;
		tmpStr = tmpStr.substring(0,index);
		File file = new File(tmpStr);
		if(file.exists()) return true;
		return file.mkdirs();
	}

	/**
	 * 将文件文件复制到指定路径的文件夹中
	 * @param src 源文件
	 * @param des 指定的目的文件夹或文件路径
	 * @throws IOException
	 */
	public static boolean copyTo(File src,File des) throws IOException{
		if(!src.exists()) return false;
		if(src.isFile()){
			FileInputStream is = new FileInputStream(src);
			try{
				// For a file, des is the target file itself; its parent directories are created by
				// saveTo.
				return saveTo(is,des);
			}finally{
				is.close();
			}
		}else{
			des.mkdirs();
			File[] files = src.listFiles();
			if(files==null) return false;
			for (int i = 0; i < files.length; i++) {
				String path = files[i].getAbsolutePath();
				// The name keeps its leading separator, so appending it to des gives des/child.
				String name = path.substring(path.lastIndexOf(File.separator));
				// Recursion stops at the first failing child and returns false, leaving the
				// entries already copied in place.
				if(!copyTo(files[i],new File(des.getAbsolutePath() + name))) return false;
			}
			return true;
		}
	}

	public static boolean saveTo(InputStream is,File destFile) throws IOException{
		if(is==null) return false;
		// getAbsoluteFile ensures a parent exists even for a bare file name, so the directory
		// check does not hit null.
		File f = destFile.getAbsoluteFile().getParentFile();
		if(!f.exists()) f.mkdirs();
		FileOutputStream fos = new FileOutputStream(destFile);
		byte[] buf = new byte[FileTool.OPTIMAL_SIZE];
		int len = 0;
		try{
			// Only the file stream is closed; the input stream remains the caller's to close.
			while((len=is.read(buf))>0){
				fos.write(buf,0,len);
			}
		}finally{
			fos.close();
		}
		return true;
	}

	public static boolean saveTo(String srcFileName,OutputStream os) throws IOException {
		return saveTo(new File(srcFileName),os);
	}

	/**
	 * 将源文件内容保存到指定的输出流中
	 * @param srcFile 指定的文件
	 * @param os 输出流
	 * @return 如果操作成功，将返回true
	 * @throws IOException
	 */
	public static boolean saveTo(File srcFile,OutputStream os) throws IOException {
		FileInputStream is = new FileInputStream(srcFile);
		byte[] buf = new byte[FileTool.OPTIMAL_SIZE];
		int len = 0;
		try{
			while((len=is.read(buf))>0){
				os.write(buf,0,len);
			}
			// Flushes but does not close os, unlike saveTo(InputStream, OutputStream).
			os.flush();
		}finally{
			is.close();
		}
		return true;
	}


	/**
	 * 将一个输入流中的内容写入到指定的文件中
	 * @param is
	 * @param filename
	 * @return
	 */
	public static boolean saveTo(InputStream is, String filename) throws IOException{
		File f = new File(filename);
		return saveTo(is,f);
	}

	/**
	 * 从一个URL中读取内容，并将其保存到字符串中返回
	 * @param url
	 * @return 字符串内容
	 * @throws IOException
	 */
	public static String readToString(URL url) throws IOException{
		InputStream is = url.openStream();
		String cont = readToString(is,"utf-8");
		is.close();
		return cont;
	}

	/**
	 * 从指定的文件中读取内容
	 * @param filePath 指定的文件
	 * @return 字符串
	 * @throws IOException
	 */
	public static String readToString(String filePath) throws IOException{
		InputStream is = new FileInputStream(filePath);
		String cont = readToString(is,"utf-8");
		is.close();
		return cont;
	}

	/**
	 * 使用指定的编码，从文件中读取内容
	 * @param file 指定的文件
	 * @param encoding 编码
	 * @return 字符串
	 * @throws IOException
	 */
	public static String readToString(File file,String encoding) throws IOException{
		InputStream is = new FileInputStream(file);
		String cont = readToString(is,encoding);
		is.close();
		return cont;
	}

	/**
	 * @category 字符编码
	 * 从流中读取字符串，以本地平台的默认编码
	 * @param is 输入流
	 * @return 字符串
	 * @throws IOException
	 */
	public static String readStrFromStream(InputStream is) throws IOException {
		String charset = Charset.defaultCharset().name();
		return FileTool.readToString(is,charset);
	}

	/**
	 * 从输入流中读取字符串，并以指定的编码返回
	 * @param is 输入流对象
	 * @param encoding 编码
	 * @return 字符串
	 * @throws IOException
	 */
	public static String readToString(InputStream is,String encoding) throws IOException{
		// readLine drops each line terminator and a "\n" is appended after every line, so "a\r\nb"
		// becomes "a\nb\n"; empty input gives "".
		InputStreamReader reader = new InputStreamReader(is,encoding);
		BufferedReader b = new BufferedReader(reader);
		String line = null;
		StringBuffer sb = new StringBuffer();
		while((line=b.readLine())!=null){
			sb.append(line + "\n");
		}
		return sb.toString();
	}

	/**
	 * 获取一个目录的文件夹路径
	 * @param file 当前文件或文件夹的路径
	 * @return 根路径
	 */
	public static String getFileRoot(String file){
		File f = new File(file).getAbsoluteFile();
		// Null for a path that does not exist; otherwise climbs parents to the filesystem root,
		// such as "/" or "C:\".
		if(!f.exists()) return null;
		while(f.getParent()!=null){
			f = f.getParentFile();
		}
		return f.getAbsolutePath();
	}

	/**
	 * 读取属性文件
	 * @param filePath 属性文件的路径
	 * @return 属性文件中key-value
	 * @throws IOException
	 */
	public static Map<String,String> readProperties(String filePath) throws IOException{
		Properties p = new Properties();
		InputStream is = new FileInputStream(filePath);
		try{
			p.load(is);
		}finally{
			is.close();
		}
		Enumeration<Object> keys = p.keys();
		Map<String,String> map = new HashMap<>();
		while(keys.hasMoreElements()){
			Object key = keys.nextElement();
			Object val = p.get(key);
			// Copies Properties into a plain String map; Properties forbids null keys and values,
			// so toString cannot meet null.
			map.put(key.toString(),val.toString());
		}
		return map;
	}

	/**
	 * 将一个对象保存到属性文件中
	 * @param map 需要保存的属性
	 * @param destPath 属性文件的路径
	 * @return void
	 * @throws IOException
	 */
	public static void saveProperties(Map<String,String> map,String destPath) throws IOException{
		Properties p = new Properties();
		Iterator<String> keys = map.keySet().iterator();
		while(keys.hasNext()){
			String key = keys.next();
			String val = map.get(key);
			p.put(key,val);
		}
		OutputStream os = new FileOutputStream(destPath);
		try{
			// Properties.store writes the comment line and then the entries in hash order, not in
			// map order.
			p.store(os,"update at " + new Date());
		}finally{
			os.close();
		}
	}

	/**
	 * 从系统缓存目录中读取文件
	 * @param name
	 * @return
	 * @throws FileNotFoundException
	 */
	public static FileReader getFileReader(String name) throws FileNotFoundException {
		String dir = System.getProperty("java.io.tmpdir");
		// A separator is added only when java.io.tmpdir lacks one, so "name" resolves to
		// tmpdir/name.txt in either case.
		if(!dir.endsWith(File.separator)) dir = dir + File.separator;
		return new FileReader(dir + name + ".txt");
	}

	/**
	 * 向输出对象中填充指定数量的缩进
	 * @param writer 输出对象
	 * @param num 填充个数
	 * @throws IOException
	 */
	public static void padBlank(Writer writer, int num) throws IOException {
		// Each level writes four spaces; num of zero or less writes nothing.
		for(int i=0;i<num;i++){
			writer.write("    ");
		}
	}

	public static void padEnter(Writer writer) throws IOException {
		// Always a CRLF line break, whatever the platform separator is.
		writer.write("\r\n");
	}

	/**
	 * @category 文件摘要
	 * 获取一个文件的摘要SHA-256
	 * @param filename 文件地址
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] getDataDigest(String filename) throws IOException{
		File file = new File(filename);
		return getDataDigest(file);
	}

	public static byte[] getDataDigest(File file) throws IOException {
		String name = file.getAbsolutePath();
		// A path containing "~$" after its first character is digested as the file named by the
		// part before it; "/d/report.doc~$1" reads "/d/report.doc".
		if(name.indexOf("~$")>0){
			String e = name.substring(0,name.indexOf("~$"));
			file = new File(e);
		}
		InputStream is = new FileInputStream(file);
		byte[] digest = getDataDigest(is);
		is.close();
		return digest;
	}

	public static byte[] getDataDigest(InputStream is) throws IOException {
		try{
			return getDataDigest(is,"SHA-256");
		}catch(NoSuchAlgorithmException e){
			// The missing-algorithm case is rewrapped as IOException so callers handle a single
			// exception type.
			throw new IOException("不支持摘要算法[SHA-256]");
		}
	}

	public static byte[] getDataDigest(InputStream is, String algorithm) throws IOException, NoSuchAlgorithmException {
		DigestOutputStream os = new DigestOutputStream(algorithm);
		// saveTo pushes the whole stream through the digest stream and closes it; the input stream
		// stays open.
		FileTool.saveTo(is,os);
		byte[] buf = os.getDigest();
		os.close();
		os = null;
		return buf;
	}

	/**
	 * @category: 文件操作
	 * 在指定的目录下寻找文件
	 * @param dir 目标目录
	 * @param filename 文件名
	 * @return String
	 */
	public static String findFileInDirectory(File dir,String filename){
		if(dir==null) return null;
		if(dir.isFile()){
			// When dir is a file, only its own name is compared with filename.
			if(dir.getName().equals(filename)) return dir.getAbsolutePath();
			return null;
		}
		String f;
		File[] files = dir.listFiles();
		if(files==null) return null;
		for(int i=0;i<files.length;i++){
			// A directory's own files are checked before any subdirectory, so a match at the
			// current level beats a deeper one.
			if(files[i].isDirectory()) continue;//不是文件夹
			f = findFileInDirectory(files[i],filename);
			if(f!=null) return f;
		}
		for(int i=0;i<files.length;i++){
			if(files[i].isFile()) continue;//不是文件
			f = findFileInDirectory(files[i],filename);
			if(f!=null) return f;
		}
		return null;
	}

	/**
	 * @category: 文件操作
	 * 获取指定目录下的文件数量
	 * @param dir 目标文件目录
	 * @param suffix 后缀名称
	 * @return 当前文件夹中指定文件的数量
	 */
	public static int getFileCountInDirectory(File dir, String suffix) {
		FileFilter filter = new SimpleFileFilter(suffix);
		return getFileCountInDirectory(dir,filter);
	}

	public static int getFileCountInDirectory(File dir, FileFilter filter) {
		// A file counts 1 when the filter accepts it; unreadable directories (listFiles null)
		// count 0.
		if(dir.isFile()) return filter.accept(dir)?1:0;
		int n = 0;
		File[] files = dir.listFiles();
		if(files==null) return n;
		for(int i=0;i<files.length;i++){
			n += getFileCountInDirectory(files[i],filter);
		}
		return n;
	}

	public static List<File> getFileListInDirectory(File dir, String suffix){
		FileFilter filter = new SimpleFileFilter(suffix);
		return getFileListInDirectory(dir,filter);
	}

	public static List<File> getFileListInDirectory(File dir, FileFilter filter){
		List<File> files = new ArrayList<>();
		getFileListInDirectory(dir,filter,files);
		return files;
	}

	/**
	 * Depth-first collection into one shared list, so files appear in listFiles order per
	 * directory, files of a subtree grouped together.
	 */
	private static void getFileListInDirectory(File dir, FileFilter filter, List<File> result){
		if(dir.isFile()){
			if(filter.accept(dir)) result.add(dir);
			return;
		}
		File[] files = dir.listFiles();
		if(files==null) return;
		for(int i=0;i<files.length;i++){
			getFileListInDirectory(files[i],filter,result);
		}
	}

	/**
	 * @category: 文件摘要
	 * 根据文件对象的特征标识文件
	 * @param path 文件路径
	 * @return 文件id
	 */
	public static String getDigestId(String path) throws IOException {
		File f = new File(path);
		String pname = f.getName();
		int index = pname.indexOf("~$");
		// A "~$" suffix is split off the name, the base file is digested and the suffix is
		// appended, so "a.doc~$x" yields the id of "a.doc" followed by "~$x".
		if(index>-1){
			String file = pname.substring(0,index);
			f = new File(f.getParentFile(),file);
		}
		String txt = getDigestId(f);
		if(index>-1) txt += pname.substring(index);
		return txt;
	}

	public static String getDigestId(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		String de = getDigestId(is);
		is.close();
		return de;
	}

	public static String getDigestId(InputStream is) throws IOException {
		DigestOutputStream os = null;
		try{
			os = new DigestOutputStream("SHA-256");
		}catch(NoSuchAlgorithmException e){
			throw new IOException("不支持的摘要算法[SHA-256]");
		}
		FileTool.saveTo(is,os);
		String txt = os.getDigestText();
		os.close();
		os = null;
		return txt;
	}

	/**
	 * @category 文件读写操作
	 * 将指定的文件内容读到byte缓冲区中
	 * @param in 输入流对象
	 * @return 文件内容缓冲区
	 * @throws IOException
	 */
	public static byte[] readToByte(InputStream in) throws IOException {
		byte[] buffer = new byte[FileTool.OPTIMAL_SIZE];
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while (true) {
			// Reads until end of stream, so a socket stream blocks until the peer closes.
			int read = in.read(buffer);
			if (read == -1)
				break;
			outStream.write(buffer, 0, read);
		}
		outStream.close();
		return outStream.toByteArray();
	}

	public static byte[] readToByte(InputStream in, byte[] buf) throws IOException {
		int offset = 0;
		while(true){
			// Reads until buf is full or the stream ends; once full the requested length is 0,
			// read returns 0 and the loop stops. The filled count is not returned and bytes past
			// it keep their old values.
			int len = in.read(buf,offset,buf.length-offset);
			if(len<=0) break;
			offset += len;
		}
		return buf;
	}

	/**
	 * @category 文件读写操作
	 * 将文件的内容读入到byte缓冲区中
	 * @param file 文件
	 * @return 内容字节数组
	 * @throws IOException
	 */
	public static byte[] readToByte(File file) throws IOException {
		FileInputStream is = new FileInputStream(file);
		byte[] ret = FileTool.readToByte(is);
		is.close();
		is = null;
		return ret;
	}

	public static byte[] readToByte(String filePath) throws IOException {
		File file = new File(filePath);
		// A missing file yields null rather than FileNotFoundException.
		if(!file.exists())return null;
		return readToByte(file);
	}

	/**
	 * 跨平台打开指定文件
	 * @param file 要打开的文件
	 */
	public static void open(File file){
		// Desktop is loaded by name through ClassTool, so it is looked up at run time only.
		Class<?> desktopClass = ClassTool.getClass("java.awt.Desktop");
		if(desktopClass!=null){
			// use java.awt.Desktop.open
			Object dt  = ClassTool.invokeStaticMethod(desktopClass,"getDesktop",null,null);
			if(dt!=null)
				ClassTool.invokeMethod(desktopClass,dt,"open",new Class[]{file.getClass()},new Object[]{file});
			else
				System.err.println("Desktop.getDesktop().open() 打开文件失败，请检查文件关联。");
		}else{
			// use command open;
			String fileName = file.getAbsolutePath();
			String[] cmd = null;
			if(SystemTools.isLinux()){
				cmd = new String[]{"gnome-open",fileName};
			}else if(SystemTools.isMac()){
				cmd = new String[]{"open",fileName};
			}else if(SystemTools.isWindows()&&SystemTools.isWindows9X()){
				cmd = new String[]{"command.com","/C","start",fileName};
			}else if(SystemTools.isWindows()){
				// The empty quoted argument fills start's window-title slot, so a quoted file name
				// is not taken as the title.
				cmd = new String[]{"cmd","/c","start","\"\"",fileName};
			}

			if(cmd!=null){
				try {
					// The launched process is not waited on; a launch failure is only printed.
					Runtime.getRuntime().exec(cmd);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @category 常量
	 */
	public final static int OPTIMAL_SIZE = 1024 * 1024;

}
