package base.data;

/**
 * What a LiveData of a request carries: the server reply (a com.music.qipao.net.Response) in data,
 * or null data when the request failed.
 */
public class ResourceResult {
    public Object data;

    public ResourceResult(Object data) {
        this.data = data;
    }
}
