package com.ixsavel.time.rate.app;

/**
 * A rating of a delivered order: stars, feedback text, and which order (id and kind) it rates.
 */
public class RateModel {
    private int rate;
    private String feedback;
    /**
     * This is a boxed Long, so it may be null.
     */
    private Long requestId;
    /**
     * The flag says which kind of order requestId names. The delivered call in the tests also
     * takes an id together with this flag.
     */
    private boolean washRequest;

    public RateModel(int rate, String feedback, Long requestId, boolean washRequest) {
        this.rate = rate;
        this.feedback = feedback;
        this.requestId = requestId;
        this.washRequest = washRequest;
    }

    public int getRate() {
        return rate;
    }

    public String getFeedback() {
        return feedback;
    }

    public Long getRequestId() {
        return requestId;
    }

    public boolean isWashRequest() {
        return washRequest;
    }
}
