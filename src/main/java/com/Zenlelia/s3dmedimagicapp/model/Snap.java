package com.Zenlelia.s3dmedimagicapp.model;

/**
 * Item type of the image adapters' snap lists; nothing reads or fills it.
 */
public class Snap {
}
