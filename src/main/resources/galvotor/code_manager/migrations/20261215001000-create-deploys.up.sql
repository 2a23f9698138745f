-- The deploy queue: one row per deploy request, claimed by one worker at a time under a lease.
CREATE TABLE deploys (
  id bigserial PRIMARY KEY,
  type text NOT NULL,
  name text NOT NULL,
  corrected_name text NOT NULL,
  status text NOT NULL,
  done boolean NOT NULL DEFAULT false,
  synced boolean NOT NULL DEFAULT false,
  synced_clients text[] NOT NULL DEFAULT '{}',
  errors jsonb NOT NULL DEFAULT '[]',
  queued_at timestamptz NOT NULL,
  ref text,
  remote text,
  flags jsonb NOT NULL DEFAULT '{}',
  deploy_output jsonb,
  deploy_data jsonb,
  file_sync jsonb,
  -- the instance holding the claim, until when it holds it, and how many times it was claimed
  claimed_by text,
  lease_expires_at timestamptz,
  attempts integer NOT NULL DEFAULT 0
);

-- at most one queued row per entity
CREATE UNIQUE INDEX deploys_one_queued_per_entity ON deploys (type, corrected_name) WHERE status = 'queued';
CREATE INDEX deploys_queued ON deploys (id) WHERE status = 'queued';
CREATE INDEX deploys_leases ON deploys (lease_expires_at) WHERE status = 'deploying';
