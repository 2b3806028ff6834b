package com.frame.compiler.net.gsonFactory;

public class GsonFactory {
}
