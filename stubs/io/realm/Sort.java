// Stand-in for Realm's Java library.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
