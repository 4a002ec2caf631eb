package ralleza.defs;

import java.io.File;
import java.io.FileFilter;

public class SimpleFileFilter implements FileFilter{
	private String suffix;
	private boolean caseSence = false;
	
	public SimpleFileFilter(String suffix){ 
		this(suffix,false);
	} 
	
	public SimpleFileFilter(String suffix,boolean caseSensitive){ 
		this.suffix = suffix; 
		this.caseSence = caseSensitive;
	} 
	
	public boolean accept(File pathname){
		if(this.caseSence){
			if (pathname.getName().endsWith(this.suffix))
				return true;
		}else{
			if(pathname.getName().toLowerCase().endsWith(this.suffix.toLowerCase()))
				return true;
		}
		return false;
	} 
}
