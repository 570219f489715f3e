/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.belvaren.yangqu.model.usercenter;

public class EmptyData {
}
