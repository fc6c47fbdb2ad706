package com.Zenlelia.s3dmedimagicapp.model;

/**
 * Item type of the adapters' view holders; nothing reads or fills it.
 */
public class DataModel {
}
