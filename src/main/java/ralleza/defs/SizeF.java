/*
 * Mutable float width and height. Double arguments are narrowed to float, so they can lose
 * precision.
 */
package ralleza.defs;

public class SizeF implements ISize{
	private float width;
    private float height;
    
	public SizeF(){		
		this.width = 0;
		this.height = 0;
	}
	
	public SizeF(double w,double h){
		this.width = (float) w;
		this.height = (float) h;
	}
	
	/**
	 * Compares the exact float values of both fields; a null argument throws NullPointerException.
	 */
	public boolean equals(SizeF obj){
		if(obj.height != this.height)
			return false;
		if(obj.width != this.width)
			return false;
		return true;
	}
	
	/**
	 * Builds a separate copy through the constructor, without the checked exception that clone
	 * declares.
	 */
	public SizeF cloneExt(){
		SizeF size = new SizeF(this.width,this.height);
		return size;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float w) {
		this.width = w;
	}
	
	public float getHeight() {
		return height;
	}

	public void setHeight(float h) {
		this.height = h;
	}

	public void setSize(double w, double h) {
		this.width = (float) w;
		this.height = (float) h;
	}
	
	/**
	 * Sets width and height on the copy while holding this object's lock.
	 */
	@Override
	public Object clone()throws CloneNotSupportedException{
		SizeF newSize = (SizeF)super.clone();
		synchronized(this){
			if(newSize != null){
				newSize.setWidth(this.width);
				newSize.setHeight(this.height);
			}
		}
		return newSize;
	}
}
