/*
 * Declares an empty class with no fields or methods.
 */
package com.syveria.elearning.model;

public class Messages {

}
