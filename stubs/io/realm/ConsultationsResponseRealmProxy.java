// Stand-in for Realm's generated proxy code.
package io.realm;

public class ConsultationsResponseRealmProxy extends pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse implements io.realm.internal.RealmObjectProxy {
}
