/*
 * Callbacks an observer receives: plain change, invalidation, and cart changes tagged with a
 * MessageType.
 */
package com.rennofen.mall.mrb.observe;

public interface IObserver {

    void onChanged();

    void onInvalidated();

    void onCartChanged(MessageType type);
}
