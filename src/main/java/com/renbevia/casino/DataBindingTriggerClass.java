package com.renbevia.casino;

/**
 * Class to trigger execution of the DataBinderMapperImpl.
 */
public class DataBindingTriggerClass {}
