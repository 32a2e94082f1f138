package com.eldarix.location;

//This is generated code. Do not modify!
public class DataBindingInfo {
}
