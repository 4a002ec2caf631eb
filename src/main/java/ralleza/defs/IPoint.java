/*
 * Mutable two-dimensional point with float x and y coordinates.
 */
package ralleza.defs;

/**
 * 二维坐标
 */
public interface IPoint extends Cloneable{
	public float getX();
	public float getY();
	public void setX(float x);
	public void setY(float y);
}
