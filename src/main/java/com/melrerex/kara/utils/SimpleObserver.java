/*
 * Adds nothing to BaseObserver: onNext does nothing, and errors print their stack trace.
 */
package com.melrerex.kara.utils;

import com.melrerex.kara.util.BaseObserver;

public abstract class SimpleObserver<T> extends BaseObserver<T> {
}
