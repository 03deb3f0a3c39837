/*
 * Declares no endpoints; a Retrofit proxy of this interface exposes no calls.
 */
package pro.zensatro.zensatro.api.interfaces;

public interface CustomsApi {
}
