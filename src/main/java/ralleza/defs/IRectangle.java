/*
 * Rectangle contract built from a point and a size. It adds derived edges and a centre, location
 * and bounds setters that take doubles, containment tests for points and rectangles, an equality
 * test, an intersection test, and add overloads for coordinates, points and rectangles.
 */
package ralleza.defs;

/**
 * 矩形框
 */
public interface IRectangle extends IPoint, ISize{
	public float getLeft();
	public float getTop();
	public float getBottom();
	public float getRight();
	public float getCenterX();
	public float getCenterY();
	public void setLocation(double x, double y);
	public IRectangle getBounds();
	public void setBounds(IRectangle rect);
	public void setBounds(double x, double y, double width, double height);
	/**
	 * 是否包含点
	 * @param point
	 * @return
	 */
	public boolean contains(IPoint point);
	public boolean contains(double x, double y);
	/**
	 * 是否包含此矩形
	 * @param r
	 * @return
	 */
	public boolean contains(IRectangle r);
	/**
	 * 是否等同
	 * @param rect
	 * @return
	 */
	public boolean equals(IRectangle rect);
	/**
	 * 是否相交
	 * @param r
	 * @return
	 */
	public boolean intersects(IRectangle r);
	public void add(double newx, double newy);
	public void add(IPoint point2d);
	public void add(IRectangle rect);
}
