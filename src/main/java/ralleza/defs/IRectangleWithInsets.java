/*
 * Rectangle that also carries four insets and reports the edges, width, height and rectangle that
 * remain once those insets are taken inward; getInsets fills a margin passed to it.
 */
package ralleza.defs;

/**
 * 增加插入区的概念
 */
public interface IRectangleWithInsets extends IRectangle{
	void setInsets(IMargin inset);
	IMargin getInsets(IMargin inset);
	
	void setLeftInset(float leftInset);
	float getLeftInset();
	
	void setTopInset(float topInset);
	float getTopInset();
	
	void setBottomInset(float bottomInset);
	float getBottomInset();
	
	void setRightInset(float rightInset);
	float getRightInset();
	
	float getTopAfterInset();
	float getBottomAfterInset();
	float getLeftAfterInset();
	float getRightAfterInset();
	
	IRectangle getRectAfterInset();
	
	float getWidthAfterInset();
	float getHeightAfterInset();
}
