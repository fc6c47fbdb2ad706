/*
 * Declares an empty class with no fields or methods.
 */
package com.Zenlelia.s3dmedimagicapp.model;

public class UserEmailResponse {

}
