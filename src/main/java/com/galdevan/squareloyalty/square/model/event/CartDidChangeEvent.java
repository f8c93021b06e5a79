package com.galdevan.squareloyalty.square.model.event;

/**
 * Posted on EventBus after the cart changes, so the screens showing it redraw.
 */
public class CartDidChangeEvent {
}
