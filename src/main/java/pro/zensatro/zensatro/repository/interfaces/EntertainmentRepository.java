/*
 * Declares no methods, so implementing it adds no obligations.
 */
package pro.zensatro.zensatro.repository.interfaces;

public interface EntertainmentRepository {
}
