// Stand-in for Realm's Java library: the case mode of string conditions.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
