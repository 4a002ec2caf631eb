/*
 * Checks that ArrayListWithEvent reports each insertion, replacement, removal and clear to a
 * registered listener in call order, and stops reporting once the listener is removed. Recorder
 * logs each callback as a short tagged string.
 */
package ralleza.defs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ArrayListWithEventTest {

	private static class Recorder extends ListEventAdapter {
		final List<String> events = new ArrayList<String>();

		public void elementAdded(ArrayListWithEvent<?> arr, Object ele) {
			events.add("+" + ele);
		}

		public void elementRemoved(ArrayListWithEvent<?> arr, Object ele) {
			events.add("-" + ele);
		}

		public void elementUpdated(ArrayListWithEvent<?> arr, Object ele) {
			events.add("=" + ele);
		}

		public void cleared() {
			events.add("clear");
		}
	}

	@Test
	public void listenersHearEachChange() {
		// List contents step by step: [a], [b,a], [b,c,d,a], [e,c,d,a], [e,d,a], [d,a], unchanged
		// by removing "none", then [d,a,g].
		ArrayListWithEvent<String> list = new ArrayListWithEvent<String>();
		Recorder r = new Recorder();
		list.addArrayListListener(r);
		list.add("a");
		list.add(0, "b");
		list.addAll(1, Arrays.asList("c", "d"));
		list.set(0, "e");
		list.remove("c");
		list.remove(0);
		list.remove("none");
		list.addAll(Arrays.asList("g"));
		assertEquals(Arrays.asList("d", "a", "g"), list);
		list.clear();
		// set reports only the new element "=e", with no removal of b; removing an absent element
		// reports nothing; clear is one event rather than one per element.
		assertEquals(Arrays.asList("+a", "+b", "+c", "+d", "=e", "-c", "-e", "+g", "clear"), r.events);

		list.removeArrayListListener(r);
		list.add("f");
		assertEquals(9, r.events.size());
	}

	/**
	 * A null listener must be refused at registration with NullPointerException.
	 */
	@Test(expected = NullPointerException.class)
	public void nullListenerIsRefused() {
		new ArrayListWithEvent<String>().addArrayListListener(null);
	}
}
