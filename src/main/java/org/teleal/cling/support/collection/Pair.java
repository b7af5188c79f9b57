/*
 * Holds one key with a replaceable value as a serializable Map.Entry, so pairs compare and hash
 * like entries of any standard map. The key is fixed at construction and only the value can
 * change.
 */
package org.teleal.cling.support.collection;

import java.io.Serializable;
import java.util.Map;

/**
 * A simple object to hold a generic typed pair in a data structure.
 */
public class Pair<K, V> implements Serializable, Map.Entry<K, V> {
	private final K key;
	private V value;

	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o instanceof Map.Entry<?, ?>) {
			Map.Entry<?, ?> e = (Map.Entry<?, ?>)o;
			// Two entries are equal when both keys and both values are equal, and two nulls count
			// as equal.
			return !((this.key != null ? !this.key.equals(e.getKey()) : e.getKey() != null) || (this.value != null ? !this.value.equals(e.getValue()): e.getValue() != null));

		}
		return false;

	}

	public K getKey() {
		return this.key;
	}

	public V getValue() {
		return this.value;
	}

	public int hashCode() {
		// Follows the Map.Entry hash rule of XOR-ing the key and value hashes, so a pair whose key
		// and value are both "a" hashes to 0.
		return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
	}

	/**
	 * Returns the value being replaced, as Map.Entry requires.
	 */
	public V setValue(V value) {
		V oV = this.value;
		this.value = value;
		return oV;
	}

	public String toString() {
		return this.key + "=" + this.value;
	}
}
