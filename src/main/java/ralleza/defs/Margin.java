/*
 * Mutable margin of four float sides, zero by default, with in-place operations that rotate the
 * sides, mirror opposite pairs and scale them. rotate and transform snapshot the current values
 * through copyTo before reassigning, because each side is read after another side has been
 * overwritten.
 */
package ralleza.defs;

/**
 * 边界定义类.
 */
public class Margin implements IMargin{
	private float top = 0;
	private float bottom = 0;
	private float left = 0;
	private float right = 0;
	
	public Margin(){
		
	}
	
	/**
	 * Arguments run left, right, top, bottom, unlike the order of the fields.
	 */
	public Margin(float left,float right,float top,float bottom){
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;		
	}
	
	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public void copyTo(Margin margin){
		if(margin == null)
			margin = new Margin();
		margin.top = this.top;
		margin.bottom = this.bottom;
		margin.left = this.left;
		margin.right = this.right;
	}
	
	/**
	 * Each positive step moves every value one side clockwise: with left 1, top 2, right 3, bottom
	 * 4, rotate(1) gives top 1, right 2, bottom 3, left 4. Negative steps go the other way. Counts
	 * above 4 or below -4 are first reduced by steps of 4, so rotate(5) acts as rotate(1).
	 */
	public void rotate(int target){
		while (target > 4)
			target -= 4;
		while (target < -4)
			target += 4;
	
		Margin copies = new Margin();
		if (target > 0) {
			this.copyTo(copies);
			this.top = copies.getLeft();
			this.right = copies.getTop();
			this.bottom = copies.getRight();
			this.left = copies.getBottom();
			target--;
			this.rotate(target);					
		}else if (target < 0) {
			this.copyTo(copies);
			this.top = copies.getRight();
			this.right = copies.getBottom();
			this.bottom = copies.getLeft();
			this.left = copies.getTop();
			target++;
			this.rotate(target);	
		}
	}
	
	/**
	 * true swaps left and right; false swaps top and bottom.
	 */
	public void transform(boolean isHorizontal) {
		Margin copies = new Margin();
		this.copyTo(copies);
	
		if (isHorizontal) {
			this.left = copies.right;
			this.right = copies.left;
		}
		else {
			this.top = copies.bottom;
			this.bottom = copies.top;
		}
	}
	
	public void scale(float xscale, float yscale){
		this.left *= xscale;
		this.right *= xscale;
		this.top *= yscale;
		this.bottom *= yscale;
		
	}
}
