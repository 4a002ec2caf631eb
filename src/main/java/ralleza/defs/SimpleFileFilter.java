/*
 * File filter that accepts a file when its name ends with the given suffix. Case is ignored unless
 * the caller asks otherwise.
 */
package ralleza.defs;

import java.io.File;
import java.io.FileFilter;

public class SimpleFileFilter implements FileFilter{
	private String suffix;
	private boolean caseSensitive = false;
	
	public SimpleFileFilter(String suffix){ 
		this(suffix,false);
	} 
	
	public SimpleFileFilter(String suffix,boolean caseSensitive){ 
		this.suffix = suffix; 
		this.caseSensitive = caseSensitive;
	} 
	
	/**
	 * Only the name is tested, so directories can match too. With case ignored, ".xml" accepts
	 * "A.XML".
	 */
	public boolean accept(File pathname){
		if(this.caseSensitive){
			if (pathname.getName().endsWith(this.suffix))
				return true;
		}else{
			if(pathname.getName().toLowerCase().endsWith(this.suffix.toLowerCase()))
				return true;
		}
		return false;
	} 
}
