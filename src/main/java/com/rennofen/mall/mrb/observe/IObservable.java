/*
 * Subject side of an observer pairing: observers register, unregister, and get change notices
 * tagged with a MessageType.
 */
package com.rennofen.mall.mrb.observe;

public interface IObservable {
    void registerObserver(IObserver obj);
    void unregisterObserver(IObserver obj);
    void unregisterAll();
    void notifyDataSetChanged(MessageType type);
}
