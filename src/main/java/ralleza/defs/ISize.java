/*
 * Mutable float width and height; setSize takes doubles for both at once.
 */
package ralleza.defs;

/**
 * 大小
 */
public interface ISize extends Cloneable{
	public float getWidth();
	public void setWidth(float width);
	public float getHeight();
	public void setHeight(float height);
	public void setSize(double width, double height);
}
