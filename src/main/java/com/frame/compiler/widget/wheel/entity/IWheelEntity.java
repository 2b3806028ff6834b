package com.frame.compiler.widget.wheel.entity;

/** An item that a WheelView shows by its wheel text. */
public interface IWheelEntity {
    String getWheelText();
}
