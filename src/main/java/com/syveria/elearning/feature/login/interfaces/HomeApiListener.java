/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package com.syveria.elearning.feature.login.interfaces;

public interface HomeApiListener {
}
