/*
 * Implements every IListEventListener method as a no-op, so a subclass overrides only the events
 * it needs.
 */
package ralleza.defs;

public class ListEventAdapter implements IListEventListener{
	public void elementAdded(ArrayListWithEvent<?> arr, Object ele){}
	
	public void elementRemoved(ArrayListWithEvent<?> arr, Object ele){}
	
	public void elementUpdated(ArrayListWithEvent<?> arr, Object ele){}
	
	public void inited(ArrayListWithEvent<?> arr){}
	
	public void cleared(){}
}
