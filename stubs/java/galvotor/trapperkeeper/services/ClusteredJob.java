/*
 * Quartz Job implementation whose execute method ignores its context.
 */
package galvotor.trapperkeeper.services;

import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * Part of the clustered scheduler stand-in (galvotor.trapperkeeper.services.clustered-scheduler):
 * the job class its durable jobs are stored under, which Quartz loads by name. The stand-in's job
 * factory runs the node's handler for the job's key in its place, so this one does nothing.
 */
public final class ClusteredJob implements Job
{
    @Override
    public void execute(JobExecutionContext context) {
    }
}
