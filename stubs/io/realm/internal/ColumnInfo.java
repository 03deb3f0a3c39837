// Stand-in for Realm's Java library (a type the mediator names).
package io.realm.internal;

public class ColumnInfo {
}
