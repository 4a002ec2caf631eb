/*
 * Rectangle that keeps four float insets beside the bounds inherited from RectangleF and derives
 * an inner rectangle from them. The inner edges move inward: left and top add their inset, while
 * right and bottom subtract theirs. The inner width and height each drop both matching insets.
 * Insets start at zero, so until one is set the inner values equal the outer ones.
 */
package ralleza.defs;

import ralleza.util.StringTool;

/**
 * 矩形框，带插入框
 */
public class RectangleFWithInsets extends RectangleF implements IRectangleWithInsets,Cloneable{
	private float leftInset = 0;
	private float rightInset = 0;
	private float bottomInset = 0;
	private float topInset = 0;
	
	public RectangleFWithInsets(double x, double y, double width, double height){
		super(x,y,width,height);
	}
	
	public float getBottomInset() {
		return bottomInset;
	}
	
	/**
	 * A null argument yields a new Margin. Otherwise the given margin is filled and returned, so a
	 * caller can reuse one object.
	 */
	public IMargin getInsets(IMargin inset) {
		if(inset == null)
			return new Margin(leftInset, rightInset, topInset, bottomInset);
		inset.setLeft(this.leftInset);
		inset.setTop(this.topInset);
		inset.setBottom(this.bottomInset);
		inset.setRight(this.rightInset);
		return inset;
	}

	/**
	 * Copies all four sides; a null margin throws NullPointerException.
	 */
	public void setInsets(IMargin inset) {
		this.leftInset = inset.getLeft();
		this.topInset = inset.getTop();
		this.bottomInset = inset.getBottom();
		this.rightInset = inset.getRight();
	}

	public float getLeftInset() {
		return leftInset;
	}

	public void setLeftInset(float leftInset) {
		this.leftInset = leftInset;
	}

	public float getRightInset() {
		return rightInset;
	}

	public void setRightInset(float rightInset) {
		this.rightInset = rightInset;
	}

	public float getTopInset() {
		return topInset;
	}

	public void setTopInset(float topInset) {
		this.topInset = topInset;
	}

	public void setBottomInset(float bottomInset) {
		this.bottomInset = bottomInset;
	}

	public float getWidthAfterInset() {
		return getWidth()-rightInset-leftInset;
	}

	public float getHeightAfterInset() {
		return getHeight()-topInset-bottomInset;
	}
	
	public float getBottomAfterInset(){
		return this.getBottom() - this.getBottomInset();
	}
	
	public float getLeftAfterInset(){
		return this.getLeft() + this.getLeftInset();
	}
	
	/**
	 * With getLeft 10, getTop 20, width 100, height 50 and insets left 5, right 5, top 2, bottom
	 * 3, this gives a rectangle at (15, 22) sized 90 by 45.
	 */
	public IRectangle getRectAfterInset(){
		return new RectangleF(this.getLeftAfterInset(),this.getTopAfterInset(),this.getWidthAfterInset(),this.getHeightAfterInset());
	}
	
	public float getRightAfterInset(){
		return this.getRight() - this.getRightInset();
	}
	
	public float getTopAfterInset(){
		return this.getTop() + this.getTopInset();
	}
	
	/**
	 * Insets are appended as [left,right,top,bottom] only when any of them has a magnitude above
	 * 0.1, so insets of 0.05 print like a plain rectangle.
	 */
	public String toString(){
		if ((Math.abs(this.leftInset) > 0.1) || (Math.abs(this.rightInset) > 0.1) || (Math.abs(this.topInset) > 0.1) || (Math.abs(this.bottomInset) > 0.1))
			return super.toString()
					+ "["
					+ StringTool.getStrValue(this.leftInset)
					+ ","
					+ StringTool.getStrValue(this.rightInset)
					+ ","
					+ StringTool.getStrValue(this.topInset)
					+ ","
					+ StringTool.getStrValue(this.bottomInset) + "]";
		else
			return super.toString();
	}
	
	/**
	 * Copies the four insets into the clone while holding this object's lock.
	 */
	@Override
	public Object clone()throws CloneNotSupportedException{
		RectangleFWithInsets newRect = (RectangleFWithInsets)super.clone();
		synchronized(this){
			if(newRect != null){
				newRect.leftInset = this.leftInset;
				newRect.rightInset = this.rightInset;
				newRect.topInset = this.topInset;
				newRect.bottomInset = this.bottomInset;
			}
		}
		return newRect;
	}
}
