/*
 * Abstract base type with no members of its own.
 */
package com.torlatro.haha.model;

public abstract class Coupon {
}
