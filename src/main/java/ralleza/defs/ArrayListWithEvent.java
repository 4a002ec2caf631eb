/*
 * An ArrayList that reports its changes to registered IListEventListener objects. Each overridden
 * mutator first performs the list operation and then calls a private fire method, which calls the
 * listeners from the last registered to the first. The listener list is created only on the first
 * registration, so a list with no listeners does no notification work.
 */
package ralleza.defs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 增加事件的ArrayList
 */
public class ArrayListWithEvent <E> extends ArrayList<E>{
	private static final long serialVersionUID = -3315081446070272843L;
	
	public ArrayListWithEvent(){
		super();
	}
	
	public ArrayListWithEvent(Collection<? extends E> c){
		super(c);
	}
	
	public ArrayListWithEvent(int initialCapacity){
		super(initialCapacity);
	}

	/**
	 * Listeners receive the new element, not the one it replaced; the replaced element is only
	 * returned.
	 */
	@Override
	public E set(int i,E object){
		E e = super.set(i, object);
		this.fireElementUpdated(object);
		return e;
	}
	
	@Override
	public boolean add(E object){
		boolean flag = super.add(object);
		this.fireElementAdded(object);
		return flag;
	}
	
	@Override
	public void add(int i, E object){
		super.add(i, object);
		this.fireElementAdded(object);
	}
	
	/**
	 * A removal is reported only when an equal element was actually found and removed.
	 */
	@Override
	public boolean remove(Object object){
		boolean flag = super.remove(object);
		if (flag)
			this.fireElementRemoved(object);
		return flag;
		
	}
	
	@Override
	public E remove(int i){
		E obj = super.remove(i);
		this.fireElementRemoved(obj);
		return obj;
	}
	
	@Override
	public void clear()
	{
		super.clear();
		this.fireCleared();
	}
	
	/**
	 * Delegates to the indexed form, so both paths fire one elementAdded per element of the
	 * collection in its iteration order; an empty collection fires nothing.
	 */
	@Override
	public boolean addAll(Collection<? extends E> collection){
		return this.addAll(this.size(), collection);
	}
	
	public boolean addAll(int i, Collection<? extends E> collection){
		boolean flag = super.addAll(i, collection);
        for(Iterator<?> iterator = collection.iterator(); iterator.hasNext(); ){
            Object obj = iterator.next();
            this.fireElementAdded(obj);
        }
        return flag;
    }
	
	private List<IListEventListener> _listeners = null;

	/**
	 * A null listener is rejected. The same listener added twice is notified twice, and each
	 * removal call drops one registration.
	 */
	public void addArrayListListener(IListEventListener listener) {
		if (listener == null)
			throw new NullPointerException();
		if (this._listeners == null)
			this._listeners = new ArrayList<IListEventListener>();
		this._listeners.add(listener);
	}
	
	public void removeArrayListListener(IListEventListener listener) {
		if (this._listeners != null)
			this._listeners.remove(listener);
	}

	/**
	 * Walking from the end means a listener that removes itself during its callback does not cause
	 * the next listener to be skipped.
	 */
	private void fireElementAdded(Object ele){
		if(this._listeners == null)
			return;	
		for(int i = this._listeners.size() - 1; i >= 0; i--)
			this._listeners.get(i).elementAdded(this,ele);
	}
	
	private void fireElementRemoved(Object ele){
		if(this._listeners == null)
			return;	
		for(int i = this._listeners.size() - 1; i >= 0; i--)
			this._listeners.get(i).elementRemoved(this,ele);
	}
	
	private void fireElementUpdated(Object ele){
		if(this._listeners == null)
			return;	
		for(int i = this._listeners.size() - 1; i >= 0; i--)
			this._listeners.get(i).elementUpdated(this,ele);
	}
	
	private void fireCleared(){
		if(this._listeners == null)
			return;	
		for(int i = this._listeners.size() - 1; i >= 0; i--)
			this._listeners.get(i).cleared();
	}
}
