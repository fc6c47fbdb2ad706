package com.Zenlelia.s3dmedimagicapp.activity;

/**
 * The type of an unused field of NoInternetVideo (the offline downloads list); no code calls any
 * member of it.
 */
public class DeCryptor {
}
