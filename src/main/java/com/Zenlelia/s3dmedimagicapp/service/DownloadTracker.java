/*
 * Declares an empty public class with no fields or methods.
 */
package com.Zenlelia.s3dmedimagicapp.service;

public class DownloadTracker
{

}
