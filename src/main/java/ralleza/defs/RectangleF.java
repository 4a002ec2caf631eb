/*
 * Keeps a float rectangle as a top-left corner plus a width and a height, with y growing downward.
 * The right edge, bottom edge, centre, containment, intersection and growth are all computed from
 * those four fields on each call. The constructor and every double-taking setter narrow their
 * values to float, and setBounds(IRectangle) routes through setBounds(double...), which calls
 * setLocation and then setSize. Equality compares the four floats exactly against any IRectangle,
 * and hashCode folds -0f into 0f so that it agrees with equals.
 */
package ralleza.defs;

import ralleza.util.StringTool;

import java.util.Arrays;

/**
 * 矩形框，y 轴向下
 */
public class RectangleF implements IRectangle, Cloneable {
	private float x;
	private float y;
	private float width;
	private float height;

	/**
	 * Values are narrowed to float here, so a double such as 0.1 is stored only as its nearest
	 * float.
	 */
	public RectangleF(double x, double y, double width, double height) {
		this.setBounds(x, y, width, height);
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setSize(double width, double height) {
		this.width = (float) width;
		this.height = (float) height;
	}

	public float getLeft() {
		return x;
	}

	public float getTop() {
		return y;
	}

	public float getRight() {
		return x + width;
	}

	public float getBottom() {
		return y + height;
	}

	/**
	 * Float division gives the midpoint, so x 10 and width 30 give a centre of 25.
	 */
	public float getCenterX() {
		return x + width / 2;
	}

	public float getCenterY() {
		return y + height / 2;
	}

	public void setLocation(double x, double y) {
		this.x = (float) x;
		this.y = (float) y;
	}

	/**
	 * Returns a new object, so later setters on this rectangle leave the returned bounds
	 * unchanged.
	 */
	public IRectangle getBounds() {
		return new RectangleF(x, y, width, height);
	}

	public void setBounds(IRectangle rect) {
		this.setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void setBounds(double x, double y, double width, double height) {
		this.setLocation(x, y);
		this.setSize(width, height);
	}

	public boolean contains(IPoint point) {
		return this.contains(point.getX(), point.getY());
	}

	/**
	 * All four edges are inclusive, so (10,20,30,40) contains (40,60) but not (40.5,30).
	 */
	public boolean contains(double x, double y) {
		return x >= this.getLeft() && x <= this.getRight() && y >= this.getTop() && y <= this.getBottom();
	}

	/**
	 * Only the top-left and bottom-right corners are tested; for a rectangle with non-negative
	 * size, those two corners being inside means the whole rectangle is inside.
	 */
	public boolean contains(IRectangle r) {
		return this.contains(r.getLeft(), r.getTop()) && this.contains(r.getRight(), r.getBottom());
	}

	/**
	 * Accepts any IRectangle implementation, not only RectangleF, and compares each float with ==.
	 */
	public boolean equals(IRectangle rect) {
		return rect != null && x == rect.getX() && y == rect.getY() && width == rect.getWidth()
				&& height == rect.getHeight();
	}

	@Override
	public boolean equals(Object obj) {
		// Null or non-IRectangle arguments fail the instanceof test and return false.
		return obj instanceof IRectangle && this.equals((IRectangle) obj);
	}

	@Override
	public int hashCode() {
		// + 0f: equals takes -0f for 0f, so both hash alike
		return Arrays.hashCode(new float[] { x + 0f, y + 0f, width + 0f, height + 0f });
	}

	/**
	 * The inequalities are strict, so rectangles that only share an edge do not intersect:
	 * (10,20,30,40) and (40,20,10,10) meet at x 40 and give false.
	 */
	public boolean intersects(IRectangle r) {
		return r.getLeft() < this.getRight() && r.getRight() > this.getLeft() && r.getTop() < this.getBottom()
				&& r.getBottom() > this.getTop();
	}

	/**
	 * 扩大到同时包含原矩形和此点
	 */
	public void add(double newx, double newy) {
		// Edges are combined in double and written back as a width and height, so (10,20,30,40)
		// plus (0,70) gives left 0, top 20, right 40, bottom 70, which is [0,20,40,50].
		double left = Math.min(this.getLeft(), newx);
		double top = Math.min(this.getTop(), newy);
		double right = Math.max(this.getRight(), newx);
		double bottom = Math.max(this.getBottom(), newy);
		this.setBounds(left, top, right - left, bottom - top);
	}

	public void add(IPoint point2d) {
		this.add(point2d.getX(), point2d.getY());
	}

	public void add(IRectangle rect) {
		// Adding both corners grows the rectangle to the union; the second call works from the
		// bounds the first call already grew.
		this.add(rect.getLeft(), rect.getTop());
		this.add(rect.getRight(), rect.getBottom());
	}

	public String toString() {
		return "[" + StringTool.getStrValue(x) + "," + StringTool.getStrValue(y) + ","
				+ StringTool.getStrValue(width) + "," + StringTool.getStrValue(height) + "]";
	}

	/**
	 * Object.clone copies the four primitive fields, so the clone changes independently of this
	 * rectangle.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
