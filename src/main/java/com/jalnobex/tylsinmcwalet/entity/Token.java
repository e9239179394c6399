package com.jalnobex.tylsinmcwalet.entity;

public class Token {
}
