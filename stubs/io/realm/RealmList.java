// Stand-in for Realm's Java library.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
