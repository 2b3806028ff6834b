package com.frame.compiler.widget.wheel.entity;

public interface IWheelEntity {
}
