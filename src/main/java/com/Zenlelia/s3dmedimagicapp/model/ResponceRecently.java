package com.Zenlelia.s3dmedimagicapp.model;

/**
 * Reply whose body no caller reads; any JSON object is accepted and nothing is kept.
 */
public class ResponceRecently {
}
