/*
 * Holds an uploaded file's name and URL, set and read through accessors; toString quotes both, so
 * an unset name prints as file_name='null'.
 */
package com.Hotel.MinoTro.sender.model.entity.upload;

public class UploadFileResponse {
    private String file_name;

    public String getFileName() {
        return file_name;
    }

	@Override
	public String toString() {
		
		return "UploadFileResponse{" +
               "file_name='" + file_name + '\'' +
               ", url='" + url + '\'' +
               '}';
	}

	private String url;

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.file_name = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
