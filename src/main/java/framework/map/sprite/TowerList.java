package framework.map.sprite;

import framework.map.PMap;

/**
 * The towers of a map as a linked list of Role. start is an empty head node; the roles follow it.
 */
public class TowerList {
	public Role start = new Role();
	public PMap map;

	public TowerList(PMap map) {
		this.map = map;
	}

	public void removeAll() {
		start.next = null;
	}

	public void add(Role r) {
		Role last = start;
		while (last.next != null)
			last = last.next;
		last.next = r;
	}
}
