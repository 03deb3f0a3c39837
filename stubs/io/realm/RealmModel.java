// Stand-in for Realm's Java library.
package io.realm;

public interface RealmModel {
}
