package com.ObneLio.photopicker.model;

/**
 * An image picked from an album; its listeners pass it on as it is.
 */
public class ImageModel {
}
