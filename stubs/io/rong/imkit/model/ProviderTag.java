// Stand-in for RongCloud IMKit's ProviderTag (not served here): the message class a provider draws.
package io.rong.imkit.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderTag {
    Class<?> messageContent();

    boolean showReadState() default false;
}
