/*
 * Mutable, cloneable margin with four float sides: top, bottom, left and right.
 */
package ralleza.defs;

/**
 * 边界
 */
public interface IMargin extends Cloneable{
	public float getBottom();
	public void setBottom(float bottom);
	public float getLeft();
	public void setLeft(float left);
	public float getRight();
	public void setRight(float right);
	public float getTop();
	public void setTop(float top);
}
