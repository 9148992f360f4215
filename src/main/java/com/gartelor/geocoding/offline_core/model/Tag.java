package com.gartelor.geocoding.offline_core.model;

import java.io.Serializable;

/**
 * Immutable key/value pair. Ordering sorts by key, then by value.
 */
public class Tag implements Comparable<Tag>, Serializable {

  public static final char KEY_VALUE_SEPARATOR = '=';

  private static final long serialVersionUID = 1;

  public final String key;
  public final String value;

  /**
   * If no separator is present the index is -1, and substring(0, -1) throws
   * StringIndexOutOfBoundsException. The split happens at the first '=' only, so "a=b=c" gives key
   * "a" and value "b=c". "=x" gives an empty key.
   */
  private Tag(final String keyvalue, final int separatorindex) {
    this(keyvalue.substring(0, separatorindex), keyvalue.substring(separatorindex + 1));
  }

  public Tag(final String key, final String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Parses the string keyvalue to search for a key value separator character that separates the
   * string into a key and value, e.g. "highway=primary" would be split into the key "highway" and
   * the value "primary". If the string can not be split in such a way, the constructor throws.
   *
   * @param keyvalue Text, das in einen Key-Value zerlegt werden soll
   *
   * @throws StringIndexOutOfBoundsException
   */
  public Tag(final String keyvalue) {
    this(keyvalue, keyvalue.indexOf(KEY_VALUE_SEPARATOR));
  }

  @Override
  public int compareTo(final Tag tag) {
    // Throws NullPointerException if either tag has a null key, or reaches the value comparison
    // with a null value.
    final int keycompare = this.key.compareTo(tag.key);
    if (keycompare != 0) {
      return keycompare;
    }
    return this.value.compareTo(tag.value);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Tag)) {
      return false;
    }

    final Tag other = (Tag) obj;

    if (key == null) {
      if (other.key != null) {
        return false;
      }
    } else if (!key.equals(other.key)) {
      return false;
    } else {
      if (value == null) {
        if (other.value != null) {
          return false;
        }
      } else if (!value.equals(other.value)) {
        return false;
      }
    }

    return true;
  }


  @Override
  public int hashCode() {
    // Example: key hash 2, value hash 5 gives 31*(31*1+2)+5 = 1028. It must combine the same
    // fields that equals compares.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((key == null) ? 0 : key.hashCode());
    result = prime * result + ((value == null) ? 0 : value.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "key=" + key + ", value=" + value;
  }


}
