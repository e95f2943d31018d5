/*
 * Marker event with no fields, told apart only by its class.
 */
package com.melrerex.kara.event;

public class SignEvent {
}
