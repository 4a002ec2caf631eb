package ralleza.defs;

import java.util.EventListener;

/**
 * Callbacks from ArrayListWithEvent; the list has already changed when each one runs.
 */
public interface IListEventListener extends EventListener{
	/**
	 * 初始化整个容器时候，调用此方法，不需要对容器中的每个对象都调用elementAdded方法
	 * @param arr
	 */
	void inited(ArrayListWithEvent<?> arr);
	
	/**
	 * 当一个元素加入到容器中后调用
	 * @param arr
	 * @param ele
	 */
	void elementAdded(ArrayListWithEvent<?> arr, Object ele);

	/**
	 * 当一个元素从容器中移除时调用
	 * @param arr
	 * @param ele
	 */
	void elementRemoved(ArrayListWithEvent<?> arr, Object ele);
	
	/**
	 * 当前容器中的一个或多个元素被更新时，调用或修改
	 * @param arr
	 * @param ele
	 */
	void elementUpdated(ArrayListWithEvent<?> arr, Object ele);
	
	/**
	 * 当容器被清空时候，调用此
	 */
	void cleared();
}
